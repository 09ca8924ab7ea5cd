/*
 * Stand-in for the game's native library libcocos2dcpp.so (Cocos2d-x, C++), which is not here.
 * It implements each native method that the Java side declares and does nothing but print one
 * line "cocos2dcpp: <method> <args>" through Java's System.out, so that a run or a test can see
 * what the game was told.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void say(JNIEnv *env, const char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jclass printStream = (*env)->GetObjectClass(env, out);
    jmethodID println = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
    char text[2048];
    snprintf(text, sizeof text, "cocos2dcpp: %s", line);
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, text));
}

/* appends a Java string (or "null") to buf */
static void addString(JNIEnv *env, char *buf, size_t size, jstring s) {
    size_t used = strlen(buf);
    if (s == NULL) { snprintf(buf + used, size - used, " null"); return; }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf + used, size - used, " %s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

#define NO_ARGS(cls, name) \
    JNIEXPORT void JNICALL Java_##cls##_##name(JNIEnv *env, jclass c) { say(env, #name); }
#define BOOL_ARG(cls, name) \
    JNIEXPORT void JNICALL Java_##cls##_##name(JNIEnv *env, jclass c, jboolean b) { \
        say(env, b ? #name " true" : #name " false"); }

#define ACTIVITY dungeon_bubble_main_BubbleShooterOriginal
#define FACEBOOK dungeon_bubble_outsource_Facebook
#define INAPP dungeon_bubble_outsource_InAppPurchases
#define ADS com_nortarix_monetization_ads_AdsCppManager
#define VIDEO com_nortarix_monetization_ads_VideoAds

#define EXPAND(macro, cls, name) macro(cls, name)
EXPAND(NO_ARGS, ACTIVITY, notifyNetWorkConnected)
EXPAND(NO_ARGS, ACTIVITY, notifyNetWorkDisConnected)
EXPAND(NO_ARGS, FACEBOOK, callBackFBLoginSuccess)
EXPAND(NO_ARGS, FACEBOOK, callBackFBLoginFail)
EXPAND(NO_ARGS, FACEBOOK, callBackFBRequestFail)
EXPAND(NO_ARGS, ADS, callBackAdFinished)
EXPAND(BOOL_ARG, ADS, setUserInEea)
EXPAND(BOOL_ARG, ADS, setLocationToEEA)
EXPAND(BOOL_ARG, VIDEO, callBackVideoAvailable)
EXPAND(BOOL_ARG, INAPP, callBackRestorePurchases)

JNIEXPORT void JNICALL Java_dungeon_bubble_main_BubbleShooterOriginal_callBackInstalledAPK(JNIEnv *env, jclass c, jstring apk) {
    char line[1024] = "callBackInstalledAPK";
    addString(env, line, sizeof line, apk);
    say(env, line);
}

JNIEXPORT void JNICALL Java_dungeon_bubble_main_BubbleShooterOriginal_callBackReturnedDayEvent(JNIEnv *env, jclass c, jint days) {
    char line[64];
    snprintf(line, sizeof line, "callBackReturnedDayEvent %d", (int) days);
    say(env, line);
}

JNIEXPORT void JNICALL Java_dungeon_bubble_outsource_Facebook_callBackFBRequestSuccess(JNIEnv *env, jclass c, jstring id, jobjectArray users) {
    char line[1024] = "callBackFBRequestSuccess";
    addString(env, line, sizeof line, id);
    jsize count = users == NULL ? 0 : (*env)->GetArrayLength(env, users);
    for (jsize i = 0; i < count; i++)
        addString(env, line, sizeof line, (jstring) (*env)->GetObjectArrayElement(env, users, i));
    say(env, line);
}

JNIEXPORT void JNICALL Java_dungeon_bubble_outsource_InAppPurchases_callBackPurchaseSuccess(JNIEnv *env, jclass c, jint item, jint status, jstring token, jstring sku) {
    char line[1024];
    snprintf(line, sizeof line, "callBackPurchaseSuccess %d %d", (int) item, (int) status);
    addString(env, line, sizeof line, token);
    addString(env, line, sizeof line, sku);
    say(env, line);
}

// Stand-in for the Cocos2d-x engine's reflection helper: plain reflection, null when the lookup
// or the call fails.
package org.cocos2dx.lib;

public class Cocos2dxReflectionHelper {

    public static Object getConstantValue(Class<?> aClass, String constantName) {
        try {
            return aClass.getDeclaredField(constantName).get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Object invokeInstanceMethod(Object instance, String methodName, Class<?>[] parameterTypes, Object[] parameters) {
        try {
            return instance.getClass().getMethod(methodName, parameterTypes).invoke(instance, parameters);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

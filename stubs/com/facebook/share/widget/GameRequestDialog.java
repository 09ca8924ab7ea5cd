// Stand-in for the Facebook SDK's GameRequestDialog: the app only declares one.
package com.facebook.share.widget;

public class GameRequestDialog {
}

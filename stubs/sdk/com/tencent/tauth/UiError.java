// Stand-in for the QQ SDK's UiError: the error given to IUiListener.onError; the stand-in never reports one.
package com.tencent.tauth;

public class UiError {
    UiError() {
    }
}

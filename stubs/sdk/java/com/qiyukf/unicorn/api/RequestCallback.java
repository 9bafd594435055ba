// Stand-in for the Qiyu customer service SDK's RequestCallback (not served by any registry).
package com.qiyukf.unicorn.api;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}

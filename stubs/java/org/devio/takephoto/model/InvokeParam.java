// Replacement for TakePhoto (org.devio.takephoto, not served by Maven): a TakePhoto call held back until its permission
// is granted.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {

    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}

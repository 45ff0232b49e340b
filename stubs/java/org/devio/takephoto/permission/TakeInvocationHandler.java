// Replacement for TakePhoto (org.devio.takephoto, not served by Maven): wraps a TakePhoto so that each call first goes
// to the InvokeListener; a call waiting for a permission does not run (it is run again once granted).
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakeInvocationHandler implements InvocationHandler {

    private final InvokeListener listener;
    private Object delegate;

    private TakeInvocationHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakeInvocationHandler of(InvokeListener listener) {
        return new TakeInvocationHandler(listener);
    }

    /** A proxy with the interfaces of delegate. */
    public Object bind(Object delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), delegate.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        PermissionManager.TPermissionType type = listener.invoke(new InvokeParam(proxy, method, args));
        if (type == PermissionManager.TPermissionType.WAIT || type == PermissionManager.TPermissionType.DENIED) {
            return null;
        }
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}

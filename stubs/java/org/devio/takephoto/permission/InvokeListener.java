// Replacement for TakePhoto (org.devio.takephoto, not served by Maven): asked before each TakePhoto call whether it
// may run now.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}

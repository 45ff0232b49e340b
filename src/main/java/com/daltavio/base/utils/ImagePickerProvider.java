/*
 * Empty FileProvider subclass that adds nothing to its parent.
 */
package com.daltavio.base.utils;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {

}

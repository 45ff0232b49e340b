/*
 * Inherits all behavior from FileProvider unchanged, only giving it a distinct class name.
 */
package com.daltavio.base.utils;

import androidx.core.content.FileProvider;

public class UmengProvider extends FileProvider {
}

/*
 * Carries a TMTaskAction with a nullable adJson string and an apkPath that defaults to null.
 */
package com.daltavio.base.event

class TaskActionEvent(var action: TMTaskAction, var adJson: String?, var apkPath: String? = null)

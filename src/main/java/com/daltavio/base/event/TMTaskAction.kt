package com.daltavio.base.event

/**
 * Kind of action a TaskActionEvent reports for a task-center app task. No constant is
 * referenced yet.
 */
enum class TMTaskAction

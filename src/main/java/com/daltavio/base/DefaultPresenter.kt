/*
 * Concrete presenter whose view type is Any and which adds nothing to BasePresenter.
 */
package com.daltavio.base

class DefaultPresenter : BasePresenter<Any>() {
}

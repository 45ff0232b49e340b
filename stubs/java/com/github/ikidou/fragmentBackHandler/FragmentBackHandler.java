// Replacement for FragmentBackHandler (com.github.ikidou, not served by Maven): a Fragment that wants the
// back press first implements it and returns true when it has handled the press.
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {
    boolean onBackPressed();
}

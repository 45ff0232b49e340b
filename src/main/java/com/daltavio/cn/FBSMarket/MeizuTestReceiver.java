/*
 * Subclass of the Meizu push receiver that adds nothing to its inherited behaviour.
 */
package com.daltavio.cn.FBSMarket;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

}

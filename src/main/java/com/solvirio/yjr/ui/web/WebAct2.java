package com.solvirio.yjr.ui.web;

/**
 * The 萝卜规则 page of MineFragment: the same web screen.
 */
public class WebAct2 extends WebAct {
}

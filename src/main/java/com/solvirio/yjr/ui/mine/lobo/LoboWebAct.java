package com.solvirio.yjr.ui.mine.lobo;

import com.solvirio.yjr.ui.web.WebAct;

/**
 * The 萝卜商城 page of MineFragment: the same web screen.
 */
public class LoboWebAct extends WebAct {
}

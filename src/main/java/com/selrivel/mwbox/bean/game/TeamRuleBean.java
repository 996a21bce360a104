/*
 * Holds two lists of rule text lines, with no logic.
 */
package com.selrivel.mwbox.bean.game;

import java.util.List;

public class TeamRuleBean {

    public List<String> listOne;
    public List<String> listTwo;

}

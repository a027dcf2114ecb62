package com.solvirio.yjr.ui.msg.customview;

import com.solvirio.yjr.model.user.User;

import java.util.Comparator;

public class PinyinComparator implements Comparator<User> {
    public int compare(User o1, User o2) {
        return sort(o1, o2);
        //这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
    }

    /**
     * Uppercased first letters from A to Z (65 to 90) sort by full pinyin. Any other first letter
     * goes last, so "#" sorts after "Z"; two such names sort by full pinyin among themselves.
     */
    private int sort(User o1, User o2) {
        int lhs_ascii = o1.getFirstPinYin().toUpperCase().charAt(0);
        int rhs_ascii = o2.getFirstPinYin().toUpperCase().charAt(0);
        if (lhs_ascii < 65 || lhs_ascii > 90)
            return rhs_ascii < 65 || rhs_ascii > 90 ? o1.getPinYin().compareTo(o2.getPinYin()) : 1;
        else if (rhs_ascii < 65 || rhs_ascii > 90)
            return -1;
        else
            return o1.getPinYin().compareTo(o2.getPinYin());
    }
}

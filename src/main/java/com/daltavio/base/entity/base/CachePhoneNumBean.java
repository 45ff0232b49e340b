/*
 * Keeps a list of PhoneNumItems, each holding one num string.
 */
package com.daltavio.base.entity.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存在本地的缓存手机号实体类
 */

public class CachePhoneNumBean {
    private List<PhoneNumItems> phoneNum;

    public List<PhoneNumItems> getPhoneNum() {
        // Lazily creates an empty list, so getPhoneNum never returns null, even after
        // setPhoneNum(null); the list returned is the stored one, so adding to it changes this
        // bean.
        if (phoneNum == null) {
            phoneNum = new ArrayList<>();
        }
        return phoneNum;
    }

    public void setPhoneNum(List<PhoneNumItems> phoneNum) {
        this.phoneNum = phoneNum;
    }

    public static class PhoneNumItems {
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}

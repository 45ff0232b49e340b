package com.daltavio.cn.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone contact as it is backed up to the server: the name and the phone numbers.
 */
public class Contact {

    public String name;

    public List<String> phones = new ArrayList<String>();
}

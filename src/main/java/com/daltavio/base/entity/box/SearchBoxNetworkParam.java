package com.daltavio.base.entity.box;

/**
 * Request body of the box network search.
 */
public class SearchBoxNetworkParam {
}

// Stand-in for the Baidu map SDK's SearchResult: base of search results, carrying an error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        /**
         * The SDK's ERRORNO has many more values than these two.
         */
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}

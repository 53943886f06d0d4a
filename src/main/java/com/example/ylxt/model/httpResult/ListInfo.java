package com.example.ylxt.model.httpResult;

import java.util.List;

/**
 * One page of a list: the rows from the requested offset and the total count.
 */
public class ListInfo<T> {
    private int total;
    private List<T> rows;

    public int getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }
}

package com.prinenia.hall.util;

public interface ZListener {

    void onFinished();

}

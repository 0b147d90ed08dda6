/*
 * LIFO stack of pages that were covered by newer ones. pop returns the most recent page and, as
 * ArrayDeque does, throws NoSuchElementException when empty, so check isEmpty first.
 */
package app.web.host;

import java.util.ArrayDeque;

/**
 * 打开新页面时压入的旧页面
 */
public class WebPageStack {

    private final ArrayDeque<WebPageView> pages = new ArrayDeque<>();

    public void push(WebPageView page) {
        pages.push(page);
    }

    public WebPageView pop() {
        return pages.pop();
    }

    public boolean isEmpty() {
        return pages.isEmpty();
    }

    public void clear() {
        pages.clear();
    }
}

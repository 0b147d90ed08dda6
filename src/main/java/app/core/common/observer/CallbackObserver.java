/*
 * An RxJava Observer whose four callbacks do nothing, so subclasses override only the events they
 * need. An error that reaches an onError which was not overridden is dropped silently.
 */
package app.core.common.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 空实现的观察者，按需覆盖
 */
public class CallbackObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

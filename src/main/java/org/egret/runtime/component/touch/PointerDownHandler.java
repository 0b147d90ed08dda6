/*
 * Reports a secondary finger going down as a touch begin for the single pointer that TouchEvent
 * took from the action index.
 */
package org.egret.runtime.component.touch;

import org.egret.runtime.core.JNIShell;

public class PointerDownHandler extends TouchHandler  {
	public PointerDownHandler(TouchEvent event) {
		super(event);
    }

	@Override
	public void dispatch(TouchEvent event) {		
		JNIShell.onTouchBegin(
				event.pointerIds[0],
				event.xs[0],
				event.ys[0],
                event.timestamp);

	}
}

/*
 * Event whose source is a model manager and which carries the object it concerns as its subject.
 */
package com.renvolin.model;

import com.renvolin.util.BaseEvent;

public class MMEvent extends BaseEvent {

	private Object _subject;

	public MMEvent(ModelManager source, Object subject) {
		super(source);
		_subject = subject;
	}

	public Object getSubject() {
		return _subject;
	}
}

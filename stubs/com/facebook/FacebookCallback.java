// Stands in for the Facebook SDK's result callback. A plain stand-in: no Facebook service.
package com.facebook;

public interface FacebookCallback<T> {
	void onCancel();

	void onError(FacebookException error);

	void onSuccess(T result);
}

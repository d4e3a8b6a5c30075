// Stands in for the Facebook SDK's result callback, under the name the game calls it by. A plain
// stand-in: no Facebook service. a() cancelled, a(error) failed, a(result) succeeded.
package com.facebook;

public interface h<T> {
	void a();

	void a(j error);

	void a(T result);
}

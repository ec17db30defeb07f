/*
 * Checks that a GenericObjectPool built on CommonPoolableObjectFactory hands out distinct, already
 * started CommonThreads. It also checks that a task given to one thread runs on that same thread,
 * and that invalidating a thread makes it exit.
 */
package com.gv.core.thread;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.junit.Test;

/** A commons-pool pool of CommonThreads. */
public class CommonPoolableObjectFactoryTest {

	@Test
	public void poolHandsOutStartedThreadsThatRunTasks() throws Exception {
		GenericObjectPool pool = new GenericObjectPool(new CommonPoolableObjectFactory());
		CommonThread first = (CommonThread) pool.borrowObject();
		CommonThread second = (CommonThread) pool.borrowObject();
		assertNotSame(first, second);
		assertTrue(first.isAlive() && second.isAlive());

		CountDownLatch done = new CountDownLatch(1);
		// The one-element array lets the anonymous task record its thread, since captured locals
		// must be effectively final.
		Thread[] ranOn = new Thread[1];
		second.setTask(new CommonTask() {
			public void doTask() {
				ranOn[0] = Thread.currentThread();
				done.countDown();
			}

			public void setParam(Map<String, Object> param) {
			}
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertSame(second, ranOn[0]);

		// Invalidating hands the thread to the factory for destruction; join then waits up to five
		// seconds for it to end.
		pool.invalidateObject(first);
		first.join(5000);
		assertFalse(first.isAlive());
		pool.close();
	}
}

/*
 * Is a reusable worker thread. setTask fills one pending slot and wakes run, which takes the task
 * under the lock and runs it outside the lock; destroy ends the loop.
 */
package com.gv.core.thread;

/**
 * 池化的工作线程:启动后等待任务,执行任务的doTask()后再等待下一个任务,直到destroy()
 */
public class CommonThread extends Thread {
	/** 等待与唤醒所用的锁 */
	private final Object lock = new Object();
	/** 待执行的任务 */
	private CommonTask task;
	/** 是否已销毁 */
	private boolean destroyed = false;

	/**
	 * 交给线程一个任务,线程空闲时即执行
	 * @param task 任务
	 */
	public void setTask(CommonTask task) {
		synchronized (lock) {
			this.task = task;
			lock.notifyAll();
		}
	}

	public void run() {
		while (true) {
			CommonTask current;
			synchronized (lock) {
				while (task == null && !destroyed) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				if (destroyed) {
					return;
				}
				current = task;
				// Emptying the slot before running lets the loop wait again afterwards instead of
				// running the same task twice.
				task = null;
			}
			current.doTask();
		}
	}

	/**
	 * 结束线程:正在执行的任务完成后线程退出
	 */
	public void destroy() {
		synchronized (lock) {
			destroyed = true;
			lock.notifyAll();
		}
	}
}

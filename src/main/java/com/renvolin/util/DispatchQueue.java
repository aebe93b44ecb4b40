/*
 * Runs a fixed set of worker threads that take items from a shared Queue and pass each one to the
 * subclass's dispatch method. enqueue appends items and prequeue pushes them to the front, both
 * under the queue's monitor, and then a worker is notified. When the queue reaches its maximum
 * depth, enqueue blocks until the workers have emptied it completely. Workers log the depth when
 * it doubles going up and when it halves coming down. shutdown sets the stop flags, can clear
 * pending items, wakes all workers and joins them; workers drain anything left before they exit.
 */
package com.renvolin.util;

/**
 *  A blocking dispach queue implementation
 */
public abstract class DispatchQueue implements Runnable
{
    private static final String LOG_TAG = "DispatchQueue";
    private static final String DEFAULT_THREAD_NAME = "DispatchQueueThread";

    private static final int DEFAULT_INITIAL_CAPACITY = 10;
    private static final int DEFAULT_MAX_QUEUE_DEPTH_MULTIPLE = 100;


    /**
     * Upper bound on each wait while a full queue drains; because the wait loops, this only sets
     * how often progress is logged.
     */
    private static final long QUEUE_DRAIN_WAIT_MILLIS=30*1000;

    private final String _name;

    private final int _initialCapacity;
    /**
     * Depth at which enqueue stops adding and blocks until the queue is empty.
     */
    private final int _maxQueueDepth;
    /**
     * A quarter of the maximum depth; depth changes are logged only at or above it, apart from the
     * report when the queue empties.
     */
    private final int _minReportingDepth;

    private final Queue _queue;
    private final int _nthreads;
    private final Thread[] _threads;
    private final boolean _daemon;

    /**
     * Number of workers currently inside run; it is updated under the queue monitor when there are
     * several threads.
     */
    private int _nRunning;

    /**
     * _shutdown makes workers exit once the queue is empty and makes enqueue and prequeue drop
     * items; _stopping only guards against overlapping shutdown calls.
     */
    private boolean _shutdown=false;
    private boolean _stopping=false;
    private boolean _useLog=true;
    private boolean _useStd=false;

    /**
     * Depth at the last depth log; an upward log needs at least twice this value and a downward
     * log at most half of it.
     */
    private int _lastDepthReported;


    //######################################################
    // Constructors
    //######################################################
    public DispatchQueue(String name)
    {
        this(name,false);
    }

    public DispatchQueue(String name, boolean daemon)
    {
        this( name, DEFAULT_INITIAL_CAPACITY, -1, -1, daemon );
    }

    public DispatchQueue(String name, int initialCapacity)
    {
        this( name, initialCapacity, false );
    }
    public DispatchQueue(String name, int initialCapacity, boolean daemon)
    {
        this( name, initialCapacity, -1, -1, daemon );
    }

    public DispatchQueue(String name, int initialCapacity, int maxQueueDepth)
    {
        this( name, initialCapacity, maxQueueDepth, false );
    }

    public DispatchQueue(String name, int initialCapacity, int maxQueueDepth, boolean daemon)
    {
        this( name, initialCapacity, maxQueueDepth, -1, daemon );
    }


    public DispatchQueue(String name, int initialCapacity, int maxQueueDepth, int nThreads)
    {
        this( name, initialCapacity, maxQueueDepth, nThreads, false );
    }

    public DispatchQueue(String name, int initialCapacity, int maxQueueDepth, int nThreads, boolean daemon)
    {
        if (name.equals(DEFAULT_THREAD_NAME)) {
            IllegalArgumentException ex = new IllegalArgumentException("must specify name");
            Log.recordException(ex, LOG_TAG);
            throw ex;
        }

        _name = name;

        _daemon = daemon;

        if (initialCapacity < 0)
        {
            initialCapacity = DEFAULT_INITIAL_CAPACITY;
        }
        _initialCapacity = initialCapacity;

        if (maxQueueDepth <= 0)
        {
            // With the defaults this is 10 * 100 = 1000 items, which gives a reporting threshold
            // of 250.
            maxQueueDepth = _initialCapacity * DEFAULT_MAX_QUEUE_DEPTH_MULTIPLE;
        }
        _maxQueueDepth = maxQueueDepth;

        _minReportingDepth = _maxQueueDepth / 4;

        // threads
        if (nThreads < 1)
        {
            nThreads = 1;
        }
        _nthreads = nThreads;

        _queue = new Queue(initialCapacity);

        _threads = new Thread[_nthreads];
        for (int i = 0; i < _nthreads; i++)
        {
            // Threads start during construction, before any subclass constructor body runs; each
            // waits on the empty queue until an item arrives. Names are the queue name plus the
            // index, e.g. "jobs0" and "jobs1".
            _threads[i] = new Thread(this);
            _threads[i].setDaemon(_daemon);
            _threads[i].setName(_name + i);
            _threads[i].start();
        }

        _lastDepthReported = 0;
    }

    public String getName()
    {
        return _name;
    }

    protected boolean useLog(boolean useLog)
    {
        // Returns the previous setting so a caller can restore it.
        boolean oldUseLog = _useLog;
        _useLog = useLog;
        return oldUseLog;
    }

    public boolean useStd(boolean useStd)
    {
        boolean oldUseStd = _useStd;
        _useStd = useStd;
        return oldUseStd;
    }

    //######################################################
    // queue work.  Actual work is done in a separate thread
    //######################################################
    public void enqueue(Object obj)
    {
        // Checked without the lock; once shutdown has begun, items are silently dropped.
        if (_shutdown)
        {
            return;
        }

        synchronized (_queue)
        {
            // At the limit the producer loops until the queue is completely empty, not just below
            // the limit. Workers call notifyAll on _queue when it reaches zero, and each wait is
            // bounded by QUEUE_DRAIN_WAIT_MILLIS.
            if (_queue.size()>=_maxQueueDepth)
            {

                if (_useLog)
                {
                    Log.warn.msg(LOG_TAG, _name, ": queue full");
                }

                if (_useStd)
                {
                    Log.sysErr(LOG_TAG, _name + ": queue full");
                }

                while (_queue.size() > 0)
                {
                    if (_useLog)
                    {
                        Log.warn.msg(LOG_TAG, _name, ": awaiting queue drain, size ", _queue.size());
                    }

                    if (_useStd)
                    {
                        Log.sysErr(LOG_TAG, _name + ": awaiting queue drain, size " + _queue.size());
                    }

                    Util.protectedWait(_queue, QUEUE_DRAIN_WAIT_MILLIS);
                }

                if (_useLog)
                {
                    Log.warn.msg(LOG_TAG, _name, ": queue drained, resuming");
                }

                if (_useStd)
                {
                    Log.sysErr(LOG_TAG, _name + ": queue drained, resuming");
                }

            }

            _queue.enqueue(obj);

            int qsize = _queue.size();
            // Logs only when the depth has at least doubled since the last report. With a
            // threshold of 250, logs happen at 250, then 500, then 1000.
            if ( (qsize >= _minReportingDepth) && (qsize >= ( _lastDepthReported << 1)) )
            {
                _lastDepthReported = qsize;
                if (_useLog)
                {
                    Log.warn.msg(LOG_TAG, _name , ": queue depth " + qsize);
                }
            }
            // Wakes one waiting worker for each item added.
            _queue.notify();
        }
    }

    protected void prequeue(Object obj) //INTERNAL: do not use unless aware of use.  push object on top of queue
    {
        if (_shutdown)
        {
            return;
        }

        synchronized (_queue)
        {
            // Skips the full-queue check, so prequeue can push the size past _maxQueueDepth.
            _queue.prequeue(obj);

            int qsize = _queue.size();
            if ( (qsize >= _minReportingDepth) && (qsize >= ( _lastDepthReported << 1)) )
            {
                _lastDepthReported = qsize;
                if (_useLog)
                {
                    Log.warn.msg(LOG_TAG, _name , ": queue depth " + qsize);
                }
            }
            _queue.notify();
        }
    }


    //######################################################
    // override this to process each dequeued item
    //######################################################
    protected abstract void dispatch(Object item);


    public boolean isEmpty()
    {
        return _queue.isEmpty();
    }

    public void run()
    {
        try
        {
            // With a single worker nothing else updates the counter, so it is set directly without
            // the lock.
            if (_nthreads > 1)
            {
                synchronized (_queue)
                {
                    _nRunning++;
                }
            }
            else
            {
                _nRunning=1;
            }

            while (true)
            {
                Object obj = null;
                synchronized (_queue)
                {
                    // Rechecks after each wake, because several workers share the monitor and
                    // another may have taken the item.
                    while (_queue.isEmpty() && !_shutdown)
                    {
                        Util.protectedWait(_queue);
                    }

                    // After shutdown a worker keeps dequeuing until the queue is empty, which is
                    // how a graceful shutdown runs down pending items; it breaks out only when
                    // shutdown is set and the queue is empty.
                    if (!_shutdown || !_queue.isEmpty())
                    {
                        obj = _queue.dequeue();
                    }
                    else
                    {
                        break;
                    }
                }

                try
                {
                    // Runs outside the monitor, so producers and other workers are not blocked
                    // during dispatch; an Exception is logged and the loop goes on to the next
                    // item.
                    dispatch(obj);
                }
                catch (Exception ex)
                {
                    Log.recordException(ex, Thread.currentThread().getName()+": dispatch failed");
                }


                boolean logMsg = false;
                int qsize=0;

                synchronized ( _queue ) {
                    qsize = _queue.size();
                    if (qsize == 0)
                    {
                        // Wakes producers blocked in enqueue waiting for a full queue to drain, as
                        // well as idle workers, which recheck and wait again.
                        _queue.notifyAll();
                    }


                    // Logs a drop when the depth has at least halved since the last report and is
                    // still at or above the threshold, or has reached zero after a report. With
                    // threshold 250 and last report 1000, it logs at 500 and 250, skips 124 as
                    // below the threshold, then logs 0 and resets the counter.
                    if ( (qsize <= (_lastDepthReported >> 1)) && ((qsize >= _minReportingDepth) || ((qsize==0)  && (_lastDepthReported > 0 ) )) )
                    {
                        _lastDepthReported = qsize;
                        logMsg=true;
                    }
                }
                // The log call is made after the monitor is released.
                if (_useLog && logMsg)
                {
                    Log.info.msg(LOG_TAG, _name, ": queue depth " + qsize);
                }
            }

            if (_nthreads > 1)
            {
                synchronized (_queue)
                {
                    _nRunning--;
                }
            }
            else
            {
                _nRunning=0;
            }

        }
        catch (Throwable ex)
        {
            // Any Throwable that escapes the loop ends this worker thread; the other threads keep
            // running.
            Log.recordException(ex, Thread.currentThread().getName()+" aborted!!!");
        }

        // Falls back to standard output when Log.info is null.
        if (Log.info != null) {
            Log.info.msg(LOG_TAG, Thread.currentThread().getName(), ": exiting");
        }
        else
        {
            System.out.println(LOG_TAG+"," + Thread.currentThread().getName()+": exiting" );
        }
    }

    public void shutdown()
    {
        shutdown(true);
    }

    /**
     * @param gracefully if true, then run down exising queue contents; otherwise, immediately stop (pending dispatches may be lost)
     */
    public void shutdown(boolean gracefully)
    {
        // A second call while another shutdown is still joining threads throws.
        if (_stopping)
        {
            throw new IllegalStateException("multiple shutdown calls");
        }
        _shutdown = _stopping = true;

        if (_useLog)
        {
            Log.info.msg(LOG_TAG, _name, ": stopping...");
        }

        if (_useStd)
        {
            Log.sysOut(LOG_TAG, _name + ": stopping");
        }

        synchronized (_queue)
        {
            // A non-graceful stop discards pending items, so workers find the queue empty and exit
            // after any dispatch already in progress.
            if (!gracefully)
            {
                _queue.clear();
            }
            // notifyAll wakes every idle worker so each one sees _shutdown; notify would wake only
            // one.
            _queue.notifyAll();
        }


        for (int k = 0; k < _threads.length; k++)
        {
            // Joins each worker in turn, so with a graceful stop this returns only after the
            // remaining items have been dispatched.
            Util.protectedJoin(_threads[k]);
        }

        if (_useLog)
        {
            Log.info.msg(LOG_TAG, _name, ": stopped.");
        }

        if (_useStd)
        {
            Log.sysOut(LOG_TAG, _name + ": stopped.");
        }
        // Only the stopping flag is reset, so a later shutdown call does not throw; _shutdown stays
        // set, so enqueue and prequeue drop items once no worker is left to dispatch them.
        _stopping = false;
    }


    public boolean isRunning()
    {
        // don't need to lockon queue; this is an atomic operation
        // (well, we should synchronize on queue if you want it to make any sense anyway)
        return _nRunning > 0 && !_shutdown;
    }

    public int size()
    {
        return _queue.size();
    }

    public void setDaemon(boolean b)
    {

    }

    /**
     * Returns the value given to the constructor, which each worker thread was started with.
     */
    public final boolean isDaemon() {
        return _daemon;
    }
}

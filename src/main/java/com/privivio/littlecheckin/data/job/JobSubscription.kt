package com.privivio.littlecheckin.data.job

import io.reactivex.subjects.PublishSubject

/**
 * Each instance creates its own subject unless one is passed in to share.
 */
class JobSubscription(val subject: PublishSubject<BaseJobEvent> = PublishSubject.create())

package com.privivio.littlecheckin.data.job

import unnamed.kb5

/**
 * Each instance creates its own subject unless one is passed in to share.
 */
class JobSubscription(val subject: kb5<BaseJobEvent> = kb5())

/*
 * Base type of the events carried by JobSubscription's subject.
 */
package com.privivio.littlecheckin.data.job

open class BaseJobEvent

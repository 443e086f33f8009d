package unnamed

/**
 * Reports number of available CPUs.
 */
internal object CpuInfo {
    /**
     * Read once at class initialisation, so later changes to the processor count are not seen.
     */
    @JvmField
    val CPU_COUNT = Runtime.getRuntime().availableProcessors()
}

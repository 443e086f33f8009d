package unnamed

import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.privivio.littlecheckin.data.network.APIConfig

/**
 * With "littlecheckin.server" set, S3 calls go to the local server's object store, bucket in the
 * path. setRegion resets the endpoint, so this is applied after each setRegion.
 */
fun AmazonS3Client.applyLocalServer() {
    APIConfig.localServer?.let {
        setEndpoint(it)
        setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
    }
}

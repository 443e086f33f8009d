/*
 * Three delivery outcomes with no attached data: delivered, undelivered, failure.
 */
package unnamed

enum class DeliveryStatus {
  DELIVERED,
  UNDELIVERED,
  FAILURE
}

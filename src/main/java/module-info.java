/**
 * Declares the application module; it needs nothing beyond java.base.
 */
module Mivonex {
}

package app.api

/**
 * The `{"data": ...}` envelope that ApiResponseConverterFactory unwraps.
 */
object ApiResponse {
    /**
     * data is nullable, so an envelope that carries no value still yields an object.
     */
    class Data<T>(val data: T?)
}

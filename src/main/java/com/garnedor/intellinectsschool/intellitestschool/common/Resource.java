/*
 * Wraps one result with a Status, optional data, an optional message and an optional error code,
 * so an observer can tell loading, success, a failed call and a non-success HTTP reply apart. The
 * factory methods fill the fields for each case, while the public constructor allows any mix.
 */
package com.garnedor.intellinectsschool.intellitestschool.common;

public final class Resource<T> {

    private final Status status;
    private final T data;
    private final String message;
    private final Integer errorCode;

    public final Status getStatus() {
        return status;
    }

    public final T getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getErrorCode() {
        return errorCode;
    }

    public Resource(Status status, T data, String message, Integer errorCode) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.errorCode = errorCode;
    }

    /**
     * Companion and factory refer to the same Factory object; the static success and error below
     * just forward to it.
     */
    public static final Factory Companion = new Factory();
    public static final Factory factory = Companion;

    public static <T> Resource<T> success(T data) {
        return Companion.success(data);
    }

    public static <T> Resource<T> error(String msg, T data) {
        return Companion.error(msg, data);
    }

    /**
     * Among the factory methods, only HTTP_ERROR carries an error code; ERROR carries a message
     * with a null code.
     */
    public enum Status {SUCCESS, ERROR, LOADING, HTTP_ERROR}

    /**
     * Reached only through Companion (also named factory); the private constructor keeps it to that single instance.
     */
    public static final class Factory {
        private Factory() {
        }

        public final <T> Resource<T> success(T data) {
            return new Resource<T>(Resource.Status.SUCCESS, data, null, null);
        }

        public final <T> Resource<T> error(String msg, T data) {
            return new Resource<T>(Resource.Status.ERROR, data, msg, null);
        }

        public final <T> Resource<T> failure(String msg, T data) {
            return error(msg, data);
        }

        /**
         * Yields HTTP_ERROR despite its name: error("Not Found", 404) binds here over
         * error(String, T) because the int matches without boxing, giving null data, message "Not
         * Found" and code 404.
         */
        public final <T> Resource<T> error(String msg, int errorCode) {
            return httpError(msg, errorCode);
        }

        public final <T> Resource<T> httpError(String msg, Integer errorCode) {
            return new Resource<T>(Resource.Status.HTTP_ERROR, null, msg, errorCode);
        }

        public final <T> Resource<T> loading(T data) {
            return new Resource<T>(Resource.Status.LOADING, data, null, null);
        }
    }
}

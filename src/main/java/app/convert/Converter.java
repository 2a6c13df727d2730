package app.convert;

import request.Request2;

import response.Response2;

/**
 * Convert request to response.
 */
public interface Converter {
  /**
   * Convert request to response.
   * @param request Request.
   * @return Response.
   */
  Response2 convert(Request2 request);
}

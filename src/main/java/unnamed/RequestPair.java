/*
 * Holds a from point and a to point and renders them as a JSON object string.
 */
package unnamed;

import org.json.JSONObject;

public class RequestPair {
  public RequestPoint to;
  public RequestPoint from;
  
  public RequestPair() {}
  
  @Override
  public String toString() {
    JSONObject localJSONObject = new JSONObject();
    // Any failure, including a null point, is printed and the partly filled object is returned;
    // for example, a null from gives "{}".
    try {
      localJSONObject.put("from", this.from.toJson());
      localJSONObject.put("to", this.to.toJson());
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    } 
    return localJSONObject.toString();
  }
}

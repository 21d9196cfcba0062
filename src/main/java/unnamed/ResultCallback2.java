/*
 * Callback that reports failure with a code, message and throwable, or success with a string.
 */
package unnamed;

public abstract interface ResultCallback2
{
  public abstract void onError(int paramInt1, String paramString, Throwable paramThrowable);
  
  public abstract void onSuccess(String paramString);
}

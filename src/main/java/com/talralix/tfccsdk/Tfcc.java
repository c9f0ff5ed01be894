/*
 * Wraps native encryption and decryption routines behind Java methods that check arguments and the
 * calling thread, and report a status through slot 0 of a caller-supplied int array. Each instance
 * takes a sequential id from a class-wide counter and passes it to every native call; the same id
 * goes to the native destroy routine when the object is finalized. After a native call, the status
 * is copied from lastErrorCode, which is then reset to 0, so each call reports its own status.
 */
package com.talralix.tfccsdk;

import android.os.Looper;

public class Tfcc
{
  /**
   * Shared by all instances and guarded by the class lock in the constructor; the next id to hand
   * out.
   */
  private static int instanceCounter = 0;
  /**
   * Only read and reset in the shown code; the value copied into the caller's status slot after
   * each native call.
   */
  private int lastErrorCode;
  private int instanceId;
  
  static
  {
    // Runs once at class initialization, so the library is loaded before any native method below
    // can be invoked.
    NativeLibraryLoader.load("");
  }
  
  private static boolean isMainThread()
    throws IllegalStateException
  {
    // Looper.myLooper() is null on a thread with no looper, so such threads also count as not
    // main.
    return Looper.getMainLooper() == Looper.myLooper();
  }
  
  private native String tfccDecrypt(int paramInt1, int paramInt2, String paramString1, String paramString2);
  
  private native String tfccDecryptSymmetric(int paramInt1, String paramString1, String paramString2, int paramInt2, int paramInt3, String paramString3);
  
  private native void tfccDestory(int paramInt);
  
  private native String tfccEncrypt(int paramInt1, int paramInt2, String paramString1, String paramString2);
  
  private native String tfccEncryptSymmetric(int paramInt1, String paramString1, String paramString2, int paramInt2, int paramInt3, String paramString3);
  
  @Override
  protected void finalize()
    throws Throwable
  {
    // Lets the native side release whatever it keeps for this id once the object is collected.
    tfccDestory(this.instanceId);
    super.finalize();
  }
  
  public Tfcc()
  {
    // Locking on the class keeps concurrent constructions from reading the same counter value; ids
    // run 0, 1, 2 and so on.
    synchronized (Tfcc.class)
    {
      this.instanceId = instanceCounter;
      instanceCounter += 1;
    }
  }
  
  public String decrypt(String paramString1, String paramString2, int[] paramArrayOfInt)
    throws IllegalStateException
  {
    // Delegates with mode 1, so both overloads share the same checks.
    return decrypt(1, paramString1, paramString2, paramArrayOfInt);
  }
  
  public String decrypt(int paramInt, String paramString1, String paramString2, int[] paramArrayOfInt)
    throws IllegalStateException
  {
    String str = null;
    // Empty or null input fails before the thread check, so an empty string on a worker thread
    // reports -1, not -13.
    if ((paramString1 != null) && (!paramString1.isEmpty()))
    {
      if (!isMainThread())
      {
        // On these early-return paths the status array must be non-null with at least one slot,
        // since it is written without a check.
        paramArrayOfInt[0] = VXErrorCode.VXERR_WRONG_THREAD.toInt();
        return null;
      }
    }
    else
    {
      paramArrayOfInt[0] = VXErrorCode.VXERR_INVAL_ARGS.toInt();
      return null;
    }
    // The loop body runs once; both the try and catch paths return.
    for (;;)
    {
      try
      {
        // With a null second string the native call is skipped and null is returned with whatever
        // lastErrorCode holds.
        if (paramString2 != null) {
          str = tfccDecrypt(this.instanceId, paramInt, paramString1, paramString2);
        }
        if ((paramArrayOfInt != null) && (paramArrayOfInt.length > 0)) {
          paramArrayOfInt[0] = this.lastErrorCode;
        }
        // Reset after copying, so a later call does not report this call's status.
        this.lastErrorCode = 0;
      }
      catch (Throwable e)
      {
        paramArrayOfInt[0] = VXErrorCode.VXERR_UNKNOWN_EXCEPTION.toInt();
        return null;
      }
      return str;
    }
  }
  
  public String decrypt(String paramString1, String paramString2, VXSymmetricEncryptMethod paramVXSymmetricEncryptMethod, int paramInt, String paramString3, int[] paramArrayOfInt)
    throws IllegalStateException
  {
    // Both strings must be non-empty; the check order means bad strings report -1 even when the
    // method is also unsupported.
    if ((paramString1 == null) || (paramString1.isEmpty()) || (paramString2 == null) || (paramString2.isEmpty()))
    {
      paramArrayOfInt[0] = VXErrorCode.VXERR_INVAL_ARGS.toInt();
      return null;
    }
    // AES is the only accepted method; any other value, including null, reports -1.
    if (paramVXSymmetricEncryptMethod != VXSymmetricEncryptMethod.VX_SYMMETRIC_ENCRYPT_METHOD_AES)
    {
      paramArrayOfInt[0] = VXErrorCode.VXERR_INVAL_ARGS.toInt();
      return null;
    }
    if (!isMainThread())
    {
      paramArrayOfInt[0] = VXErrorCode.VXERR_WRONG_THREAD.toInt();
      return null;
    }
    for (;;)
    {
      try
      {
        if (paramString3 != null) {
          // The method's int code (3 for AES) is what the native side receives, not the enum
          // itself.
          paramString1 = tfccDecryptSymmetric(this.instanceId, paramString1, paramString2, paramVXSymmetricEncryptMethod.toInt(), paramInt, paramString3);
        } else {
          // A null final string skips the native call, returning null with the current
          // lastErrorCode as status.
          paramString1 = null;
        }
        if ((paramArrayOfInt != null) && (paramArrayOfInt.length > 0)) {
          paramArrayOfInt[0] = this.lastErrorCode;
        }
        this.lastErrorCode = 0;
      }
      catch (Throwable e)
      {
        paramArrayOfInt[0] = VXErrorCode.VXERR_UNKNOWN_EXCEPTION.toInt();
        return null;
      }
      return paramString1;
    }
  }
  
  public String encrypt(String paramString1, String paramString2, int[] paramArrayOfInt)
    throws IllegalStateException
  {
    // Same delegation as the two-string decrypt: mode 1.
    return encrypt(1, paramString1, paramString2, paramArrayOfInt);
  }
  
  public String encrypt(int paramInt, String paramString1, String paramString2, int[] paramArrayOfInt)
    throws IllegalStateException
  {
    String str = null;
    // Mirrors the decrypt checks: argument validity first, then thread.
    if ((paramString1 != null) && (!paramString1.isEmpty()))
    {
      if (!isMainThread())
      {
        paramArrayOfInt[0] = VXErrorCode.VXERR_WRONG_THREAD.toInt();
        return null;
      }
    }
    else
    {
      paramArrayOfInt[0] = VXErrorCode.VXERR_INVAL_ARGS.toInt();
      return null;
    }
    for (;;)
    {
      try
      {
        if (paramString2 != null) {
          str = tfccEncrypt(this.instanceId, paramInt, paramString1, paramString2);
        }
        if ((paramArrayOfInt != null) && (paramArrayOfInt.length > 0)) {
          paramArrayOfInt[0] = this.lastErrorCode;
        }
        this.lastErrorCode = 0;
      }
      catch (Throwable e)
      {
        // Any Throwable from the native call maps to -100; this write is not null-checked.
        paramArrayOfInt[0] = VXErrorCode.VXERR_UNKNOWN_EXCEPTION.toInt();
        return null;
      }
      return str;
    }
  }
  
  public String encrypt(String paramString1, String paramString2, VXSymmetricEncryptMethod paramVXSymmetricEncryptMethod, int paramInt, String paramString3, int[] paramArrayOfInt)
    throws IllegalStateException
  {
    // Same validation order as the symmetric decrypt: strings, method, thread.
    if ((paramString1 == null) || (paramString1.isEmpty()) || (paramString2 == null) || (paramString2.isEmpty()))
    {
      paramArrayOfInt[0] = VXErrorCode.VXERR_INVAL_ARGS.toInt();
      return null;
    }
    if (paramVXSymmetricEncryptMethod != VXSymmetricEncryptMethod.VX_SYMMETRIC_ENCRYPT_METHOD_AES)
    {
      paramArrayOfInt[0] = VXErrorCode.VXERR_INVAL_ARGS.toInt();
      return null;
    }
    if (!isMainThread())
    {
      paramArrayOfInt[0] = VXErrorCode.VXERR_WRONG_THREAD.toInt();
      return null;
    }
    for (;;)
    {
      try
      {
        if (paramString3 != null) {
          // The input string variable is reused to hold the encrypted result.
          paramString1 = tfccEncryptSymmetric(this.instanceId, paramString1, paramString2, paramVXSymmetricEncryptMethod.toInt(), paramInt, paramString3);
        } else {
          paramString1 = null;
        }
        if ((paramArrayOfInt != null) && (paramArrayOfInt.length > 0)) {
          paramArrayOfInt[0] = this.lastErrorCode;
        }
        this.lastErrorCode = 0;
      }
      catch (Throwable e)
      {
        paramArrayOfInt[0] = VXErrorCode.VXERR_UNKNOWN_EXCEPTION.toInt();
        return null;
      }
      return paramString1;
    }
  }
  
  /**
   * Status codes written into the caller's array; 0 means success and failures are negative.
   */
  public static enum VXErrorCode
  {
    VXERR_OK(0),
    VXERR_INVAL_ARGS(-1),
    VXERR_DEC_RESPONSE(-3),
    VXERR_OUTOFMEMORY(-4),
    VXERR_NO_SYMKEY(-5),
    VXERR_SYMKEY_EXPIRED(-6),
    VXERR_CANCELED(-7),
    VXERR_NETQUERY(-8),
    VXERR_ENC_REQUEST_ASYMM(-9),
    VXERR_ENC_REQUEST_SYMM(-10),
    VXERR_DEC_DATA_FORMAT(-11),
    VXERR_ENC_REQUEST_PENDING(-12),
    VXERR_WRONG_THREAD(-13),
    VXERR_COMPRESS_DATA_FAILED(-20),
    VXERR_UNCOMPRESS_DATA_FAILED(-21),
    VXERR_UNKNOWN_EXCEPTION(-100);
    
    private int mCode;
    
    private VXErrorCode(int paramInt)
    {
      this.mCode = paramInt;
    }
    
    public int toInt()
    {
      return this.mCode;
    }
    
    @Override
    public String toString()
    {
      // Prints the numeric code, so VXERR_WRONG_THREAD.toString() gives "-13" rather than the
      // constant name.
      return String.valueOf(this.mCode);
    }
  }
  
  /**
   * Symmetric methods accepted by the symmetric encrypt and decrypt overloads.
   */
  public static enum VXSymmetricEncryptMethod
  {
    VX_SYMMETRIC_ENCRYPT_METHOD_AES(3);
    
    private int method;
    
    private VXSymmetricEncryptMethod(int paramInt)
    {
      this.method = paramInt;
    }
    
    /**
     * Passed straight to the native symmetric routines as the method argument.
     */
    public int toInt()
    {
      return this.method;
    }
  }
}

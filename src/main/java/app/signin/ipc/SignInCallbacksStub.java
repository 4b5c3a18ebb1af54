/*
 * Receiving end of the sign-in callbacks binder interface. It registers itself under the
 * ISignInCallbacks descriptor and decodes incoming transactions by code. Codes 3, 4, 6, 7 and 9
 * only read their parcelables and acknowledge. Code 8 reads a SignInRecordRequest and posts a
 * SignInResultTask to the handler of the HandlerSignInCallbacks instance. Any other code returns
 * false.
 */
package app.signin.ipc;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import apiclient.HandlerSignInCallbacks;
import apiclient.SignInResultTask;

import apicore.ResolveAccountRequest;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import signinapi.SignInCallbacks;
import signinapi.SignInRecordRequest;
import signinapi.SignInResponse;
import signinapi.SignInStatusRequest;

public class SignInCallbacksStub extends Binder implements IInterface {
    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        Status status;
        // Codes above 0xFFFFFF lie outside the user transaction range, so Binder's own handling
        // sees them first. User codes must carry the matching interface token, or enforceInterface
        // throws SecurityException.
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // This cast requires the runtime object to implement SignInCallbacks. Code 8 also needs it
        // to be a HandlerSignInCallbacks.
        SignInCallbacks callbacks = (SignInCallbacks) this;
        switch (code) {
            case 3:
                ResolveAccountRequest resolveAccountRequest = (ResolveAccountRequest) ParcelUtils.readParcelable(parcel, ResolveAccountRequest.CREATOR);
                SignInResponse signInResponse = (SignInResponse) ParcelUtils.readParcelable(parcel, SignInResponse.CREATOR);
                break;
            case 4:
            case 6:
                status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                break;
            case 7:
                status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                SignInRecordRequest signInRecordRequest = (SignInRecordRequest) ParcelUtils.readParcelable(parcel, SignInRecordRequest.CREATOR);
                HandlerSignInCallbacks handlerCallbacks = (HandlerSignInCallbacks) callbacks;
                SignInResultTask resultTask = new SignInResultTask(handlerCallbacks, signInRecordRequest, 0);
                Handler handler = handlerCallbacks.handler;
                // Posting moves the work from the binder thread that delivered the call onto the
                // handler's thread.
                handler.post(resultTask);
                break;
            case 9:
                SignInStatusRequest signInStatusRequest = (SignInStatusRequest) ParcelUtils.readParcelable(parcel, SignInStatusRequest.CREATOR);
                break;
            default:
                return false;
        }
        // Every handled code writes an empty success reply.
        reply.writeNoException();
        return true;
    }

    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}

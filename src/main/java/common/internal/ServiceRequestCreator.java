/*
 * Serialises GetServiceRequest as a safe-parcel and reads it back. writeServiceRequest emits
 * fields 1–8 and 10–15 between a begin/finish header pair. createFromParcel walks the tagged
 * fields up to the header's end and maps each id back to a local. The two switch tables must keep
 * the same ids and types, or values land in the wrong field.
 */
package common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.accountpicker.Feature;

import app.parcel.SafeParcelReader;
import app.parcel.SafeParcelWriter;

public final class ServiceRequestCreator implements Parcelable.Creator {

  public ServiceRequestCreator() {
  }

  /**
   * flag is forwarded to nested parcelables (scopes, account, features) so they use the caller's
   * write flags.
   */
  public static void writeServiceRequest(GetServiceRequest request, Parcel parcel, int flag) {
    // The returned position is passed to finishObjectHeader after the last field, so every field
    // write must sit between these two calls.
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
    SafeParcelWriter.writeInt(parcel, 1, request.version);
    SafeParcelWriter.writeInt(parcel, 2, request.serviceId);
    SafeParcelWriter.writeInt(parcel, 3, request.flags);
    SafeParcelWriter.writeString(parcel, 4, request.packageName, false);
    SafeParcelWriter.writeIBinder(parcel, 5, request.callbackBinder, false);
    SafeParcelWriter.writeTypedArray(parcel, 6, request.scopes, flag, false);
    SafeParcelWriter.writeBundle(parcel, 7, request.extras, false);
    SafeParcelWriter.writeParcelable(parcel, 8, request.account, flag, false);
    // Id 9 is never written; the reader has no case 9 and would skip such a field.
    SafeParcelWriter.writeTypedArray(parcel, 10, request.availableFeatures, flag, false);
    SafeParcelWriter.writeTypedArray(parcel, 11, request.requestedFeatures, flag, false);
    SafeParcelWriter.writeBoolean(parcel, 12, request.useAndroidId);
    SafeParcelWriter.writeInt(parcel, 13, request.configVersion);
    SafeParcelWriter.writeBoolean(parcel, 14, request.requestingTelemetryConfiguration);
    SafeParcelWriter.writeString(parcel, 15, request.attributionTag, false);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // end bounds the read loop, so fields from a following object are never consumed.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Absent fields keep these defaults: null for objects, 0 for ints, false for booleans.
    String packageName = null;
    IBinder binder = null;
    Scope[] scopes = null;
    Bundle extras = null;
    Account account = null;
    Feature[] availableFeatures = null;
    Feature[] requestedFeatures = null;
    String attributionTag = null;
    int flags = 0;
    int serviceId = 0;
    int version = 0;
    boolean requestingTelemetryConfiguration = false;
    int configVersion = 0;
    boolean useAndroidId = false;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Only the low 16 bits of the header select the field; the cast strips the rest.
      switch ((char) header) {
        case 1:
          version = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          serviceId = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          flags = SafeParcelReader.readInt(parcel, header);
          break;
        case 4:
          packageName = SafeParcelReader.createString(parcel, header);
          break;
        case 5:
          binder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 6:
          scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
          break;
        case 7:
          extras = SafeParcelReader.createBundle(parcel, header);
          break;
        case 8:
          account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
          break;
        case 10:
          availableFeatures = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
          break;
        case 11:
          requestedFeatures = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
          break;
        case 12:
          useAndroidId = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 13:
          configVersion = SafeParcelReader.readInt(parcel, header);
          break;
        case 14:
          requestingTelemetryConfiguration = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 15:
          attributionTag = SafeParcelReader.createString(parcel, header);
          break;
        default:
          // Unknown ids are skipped so a parcel with extra fields still parses.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // The loop ends only after the position reaches end; ensureAtEnd then checks it did not
    // overshoot.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field ids 1–15 in order, skipping 9.
    return new GetServiceRequest(version, serviceId, flags, packageName, binder, scopes, extras, account, availableFeatures, requestedFeatures, useAndroidId, configVersion, requestingTelemetryConfiguration, attributionTag);
  }

  @Override
  public final Object[] newArray(int size) {
    return new GetServiceRequest[size];
  }

  public ServiceRequestCreator(int ignored) {
  }
}

// Stand-in for com.anythink.core.api.ATNetworkConfirmInfo of the TopOn/AnyThink ad SDK (not served): the
// network's download-confirmation data passed to onDownloadConfirm. The stand-in never asks to confirm a
// download, so this type is only named in listener signatures.
package com.anythink.core.api;

public abstract class ATNetworkConfirmInfo {
}

// Stand-in for the packer's marker interface that the game activity implements; it has no members.
package com.android.hgj.zza;

public interface IStart {
}

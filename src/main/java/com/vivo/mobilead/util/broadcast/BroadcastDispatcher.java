/*
 * Routes broadcast intents to listeners keyed by the data string each message carries. Callers
 * register listeners per key with addListener, then call retainReceiver so that one ActionReceiver
 * is registered on the context from AdManager2. Each matching intent becomes a BroadcastMessage
 * and is fanned out to every listener whose key equals the message data. While ActivityTracker
 * reports paused, the latest message per key is parked in callbacks and replayed from
 * onForeground. When the listener map becomes empty the receiver is unregistered, both maps are
 * cleared and the singleton is dropped, so the next getInstance builds a fresh dispatcher with
 * refCount 0.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.activity.ActivityTracker;
import com.vivo.mobilead.manager.AdManager2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class BroadcastDispatcher {
   /**
    * Created lazily on the first registration and reused on later ones; the same object is passed
    * to unregisterReceiver.
    */
   private ActionReceiver receiver;
   /**
    * Maps a data key to its listeners; each list is a CopyOnWriteArrayList, so dispatch can
    * iterate while listeners are added or removed.
    */
   private Map<String, List<BroadcastListener>> listeners;
   /**
    * Holds at most one parked message per key because put replaces the older entry; it is created
    * on the first paused delivery.
    */
   private Map<String, BroadcastMessage> callbacks;
   /**
    * Works as a registered flag: registerReceiver proceeds only when it is not 1 and raises it,
    * and releaseReceiver proceeds only when it is not 0 and lowers it, so paired calls move it 0 →
    * 1 → 0.
    */
   private final AtomicInteger refCount = new AtomicInteger(0);

   private BroadcastDispatcher() {
      listeners = new ConcurrentHashMap();
   }

   private static volatile BroadcastDispatcher instance = null;

   /**
    * Double-checked locking; the volatile field keeps a half-built instance from being seen by
    * other threads.
    */
   public static BroadcastDispatcher getInstance() {
      if (instance == null) {
         synchronized (BroadcastDispatcher.class) {
            if (instance == null) {
               instance = new BroadcastDispatcher();
            }
         }
      }

      return instance;
   }

   /**
    * An empty action or null listener is ignored. Adding the same listener twice keeps two
    * entries, so it gets every message twice. This does not register the receiver; retainReceiver
    * must follow.
    */
   public void addListener(String action, BroadcastListener listener) {
      if (!TextUtils.isEmpty(action) && listener != null) {
         if (listeners != null) {
            if (!listeners.containsKey(action)) {
               CopyOnWriteArrayList list = new CopyOnWriteArrayList();
               list.add(listener);
               listeners.put(action, list);
            } else {
               List existing = (List)listeners.get(action);
               if (existing != null) {
                  existing.add(listener);
               }
            }

         }
      }
   }

   /**
    * Matches by identity (==), not equals, so an equal but distinct listener object reports false.
    */
   public boolean hasListener(String action, BroadcastListener listener) {
      if (!TextUtils.isEmpty(action) && listener != null) {
         if (listeners == null) {
            return false;
         } else {
            List list = (List)listeners.get(action);
            if (list != null && list.size() > 0) {
               Iterator iterator = list.iterator();

               BroadcastListener temp;
               do {
                  if (!iterator.hasNext()) {
                     return false;
                  }

                  temp = (BroadcastListener)iterator.next();
               } while(temp != listener);

               return true;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Drops every listener for the key; if no key remains, releaseReceiver runs, which also resets
    * the singleton.
    */
   public void removeListeners(String action) {
      if (!TextUtils.isEmpty(action)) {
         if (listeners != null) {
            if (listeners.containsKey(action)) {
               listeners.remove(action);
               if (listeners.size() == 0) {
                  this.releaseReceiver();
               }

            }
         }
      }
   }

   /**
    * Removes the listener from every key's list that holds it. List.remove drops only the first
    * occurrence, so a listener added twice keeps one entry. Keys whose list empties are removed,
    * and an empty map releases the receiver.
    */
   public void removeListener(BroadcastListener listener) {
      if (listener != null) {
         if (listeners != null && listeners.size() > 0) {
            Iterator entryIterator = listeners.entrySet().iterator();

            while(true) {
               while(true) {
                  Entry temp;
                  List tempList;
                  do {
                     do {
                        if (!entryIterator.hasNext()) {
                           return;
                        }

                        temp = (Entry)entryIterator.next();
                     } while(temp == null);

                     tempList = (List)temp.getValue();
                  } while(tempList == null);

                  if (tempList.size() > 0 && tempList.contains(listener)) {
                     tempList.remove(listener);
                     if (tempList.size() == 0) {
                        listeners.remove(temp.getKey());
                        if (listeners.size() == 0) {
                           this.releaseReceiver();
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The action only gates the call: registration happens only if that key already has listeners,
    * and the one receiver then serves all keys.
    */
   public void retainReceiver(String action) {
      if (!TextUtils.isEmpty(action)) {
         if (listeners != null) {
            if (listeners.containsKey(action)) {
               this.registerReceiver();
            }
         }
      }
   }

   private void registerReceiver() {
      // Skips a second registration while the flag is already 1.
      if (refCount.get() != 1) {
         refCount.incrementAndGet();
         IntentFilter intentFilter = new IntentFilter();
         intentFilter.addAction(StringDecryptor.decryptString(new byte[]{}, 162));
         if (receiver == null) {
            receiver = new ActionReceiver(new BroadcastListener() {
               @Override
               public void onMessage(BroadcastMessage message) {
                  // A message with empty data is dropped, because delivery is chosen by matching
                  // data to a key.
                  if (listeners != null && message != null && !TextUtils.isEmpty(message.getData())) {
                     Iterator entryIterator = listeners.entrySet().iterator();

                     while(true) {
                        while(true) {
                           Entry entry;
                           do {
                              do {
                                 if (!entryIterator.hasNext()) {
                                    return;
                                 }

                                 entry = (Entry)entryIterator.next();
                              } while(entry == null);
                           } while(!message.getData().equals(entry.getKey()));

                           // While paused, messages are held until the tracker reports the foreground again
                           if (!ActivityTracker.getInstance().isPaused()) {
                              // A key with an empty list delivers nothing, and no message is
                              // parked for it.
                              if (entry.getValue() != null && ((List)entry.getValue()).size() > 0) {
                                 Iterator listenerIterator = ((List)entry.getValue()).iterator();

                                 while(listenerIterator.hasNext()) {
                                    BroadcastListener listener = (BroadcastListener)listenerIterator.next();
                                    if (listener != null) {
                                       listener.onMessage(message);
                                    }
                                 }
                              }
                           } else {
                              // Example: a type 1 and then a type 3 message for the same key
                              // arrive while paused; only the type 3 one is kept, and on
                              // foreground it replays as 1, 2, 3.
                              if (callbacks == null) {
                                 callbacks = new ConcurrentHashMap();
                              }

                              callbacks.put(message.getData(), message);
                           }
                        }
                     }
                  }
               }
            });
         }

         // If the context is null, nothing is registered but refCount is already 1, so later
         // retainReceiver calls skip registering.
         Context context = AdManager2.getInstance().getContext();
         if (context != null) {
            // The overload with a flags argument exists from API 26; flag 2 is
            // Context.RECEIVER_EXPORTED.
            if (Build.VERSION.SDK_INT >= 26) {
               context.registerReceiver(receiver, intentFilter, 2);
            } else {
               context.registerReceiver(receiver, intentFilter);
            }
         }

         // The foreground hook is installed on each successful registration and is what drains
         // callbacks.
         ActivityTracker.getInstance().setStateListener(new ActivityTracker.Listener() {
            @Override
            public void onForeground() {
               // Only keys that still have listeners are replayed; messages for other keys stay
               // parked until release clears them.
               if (callbacks != null) {
                  Iterator entryIterator = callbacks.entrySet().iterator();

                  while(true) {
                     List tmpList;
                     Iterator listenerIterator;
                     Entry entry;
                     do {
                        do {
                           do {
                              do {
                                 if (!entryIterator.hasNext()) {
                                    return;
                                 }

                                 entry = (Entry)entryIterator.next();
                              } while(entry == null);
                           } while(TextUtils.isEmpty((CharSequence)entry.getKey()));
                        } while(listeners == null);
                     } while(listeners.get(entry.getKey()) == null);

                     if (((List)listeners.get(entry.getKey())).size() > 0) {
                        tmpList = (List)listeners.get(entry.getKey());
                        listenerIterator = tmpList.iterator();

                        while(listenerIterator.hasNext()) {
                           BroadcastListener listener = (BroadcastListener)listenerIterator.next();
                           BroadcastMessage message = (BroadcastMessage)entry.getValue();
                           String key = (String)entry.getKey();
                           if (listener != null && message != null && !TextUtils.isEmpty(key)) {
                              // Replay the intermediate states that led up to the held message
                              switch(message.getType()) {
                              // Types other than 1, 2 and 3 deliver nothing, yet the entry is
                              // still removed below.
                              case 1:
                                 listener.onMessage(message);
                                 break;
                              case 2:
                                 listener.onMessage(new BroadcastMessage(1, message.getData()));
                                 listener.onMessage(message);
                                 break;
                              case 3:
                                 listener.onMessage(new BroadcastMessage(1, message.getData()));
                                 listener.onMessage(new BroadcastMessage(2, message.getData()));
                                 listener.onMessage(message);
                              }

                              // Removing the entry after delivery stops the same message from
                              // being replayed on the next foreground.
                              if (callbacks != null) {
                                 callbacks.remove(key);
                              }
                           }
                        }
                     }
                  }
               }
            }

            @Override
            public void onBackground() {
            }
         });
      }
   }

   /**
    * Does nothing when the flag is already 0, so repeated release calls are harmless.
    */
   private void releaseReceiver() {
      if (refCount.get() != 0) {
         refCount.decrementAndGet();
         if (receiver != null) {
            Context context = AdManager2.getInstance().getContext();
            if (context != null) {
               context.unregisterReceiver(this.receiver);
            }
         }

         if (callbacks != null) {
            callbacks.clear();
         }

         // Clearing the singleton makes the next getInstance build a new dispatcher. This object's
         // listeners are also cleared, so references held elsewhere see an empty dispatcher.
         instance = null;
         if (listeners != null) {
            listeners.clear();
         }

      }
   }

   /**
    * Adapts the Android receiver callback to BroadcastListener, forwarding only intents whose
    * action matches.
    */
   public static class ActionReceiver extends BroadcastReceiver {
      private BroadcastListener listener;

      public ActionReceiver(BroadcastListener listener) {
         this.listener = listener;
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         if (intent != null) {
            String action = intent.getAction();
            // The constant's equals is called on the action, so an intent with a null action is
            // simply ignored.
            if (StringDecoder.decode(new byte[]{}, 143).equals(action) && listener != null) {
               BroadcastMessage message = new BroadcastMessage(intent);
               listener.onMessage(message);
            }
         }

      }
   }
}

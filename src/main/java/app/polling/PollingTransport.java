/*
 * Implements a long-polling transport: each poll request's response is decoded into packets,
 * handed to the base class, and then the next poll starts while the transport is open. Subclasses
 * supply the actual HTTP calls (sendPollRequest, writeString, writeBytes) and must feed responses
 * back through onTextData or onBinaryData. Writes encode packets into one payload and clear the
 * writable flag until the subclass runs the completion Runnable, which emits "drain". The polling
 * and writable flags, plus the "pollComplete" and "drain" events, let pause() wait for in-flight
 * work before reporting paused.
 */
package app.polling;

import app.emitter.Emitter;
import app.encoding.EncodingException;
import app.parser.Packet;
import app.parser.Parser;
import app.query.QueryString;
import app.thread.EventThread;
import app.timestamp.TimestampGenerator;
import app.transport.SportBetView;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public abstract class PollingTransport extends SportBetView {

    public PollingTransport(SportBetView.Options opts) {
        super(opts);

        this.name = "polling";
    }

    /**
     * True from doPoll until onData finishes decoding a response; pause() waits for "pollComplete"
     * while it is set.
     */
    private boolean polling;

    @Override
    protected void doClose() {
        final PollingTransport self = this;
        // Sends a close packet; if the transport is not open yet, the send is deferred until
        // "open" fires, so the close still reaches the server.
        Emitter.Listener pollFn = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    // lets the checked exception be caught here
                    if (false) {
                        throw (EncodingException) null;
                    }
                    self.write(new Packet[]{new Packet("close")});
                } catch (EncodingException e) {
                    // Listener.call cannot declare the checked exception, so it is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }
        };
        if (SportBetView.ReadyState.OPEN == this.readyState) {
            pollFn.call();
        } else {
            this.on("open", pollFn);
        }
    }

    @Override
    protected void doOpen() {
        doPoll();
    }

    private void doPoll() {
        // The flag is set before the request goes out, so a pause() issued meanwhile sees the poll
        // as pending.
        polling = true;
        sendPollRequest();
        emit("poll");
    }

    private void onData(Object data) {
        final PollingTransport self = this;
        Parser.DecodePayloadCallback callback = new Parser.DecodePayloadCallback() {

            @Override
            public boolean call(Packet packet, int index, int total) {
                // The first decoded packet while OPENING is what marks the transport open.
                if (SportBetView.ReadyState.OPENING == self.readyState) {
                    self.onOpen();
                }

                if ("close".equals(packet.type)) {
                    // Returning false stops decoding the remaining packets of this payload after a
                    // close packet.
                    self.onClose();
                    return false;
                }

                self.onPacket(packet);
                return true;
            }

        };

        if (data instanceof String) {
            Parser.decodePayload((String)data, callback);
        } else if (data instanceof byte[]) {
            Parser.decodePayload((byte[])data, callback);
        }

        // Unless closed, every response ends the current poll; only the OPEN state starts the next
        // one, so PAUSED ends the loop.
        if (SportBetView.ReadyState.CLOSED != this.readyState) {
            this.polling = false;
            this.emit("pollComplete");

            if (SportBetView.ReadyState.OPEN == this.readyState) {
                this.doPoll();
            }
        }
    }

    /**
     * Implementations must eventually pass the response to onTextData or onBinaryData, or the poll
     * never completes.
     */
    protected abstract void sendPollRequest();

    @Override
    protected void onTextData(String data) {
        this.onData(data);
    }

    @Override
    protected void onBinaryData(byte[] data) {
        this.onData(data);
    }

    @Override
    protected void write(Packet[] packets) {
        // Stays false until the subclass runs afterPost, and pause() waits for "drain" meanwhile.
        this.writable = false;
        final PollingTransport self = this;
        Runnable afterPost = new Runnable() {
            @Override
            public void run() {
                self.writable = true;
                self.emit("drain");
            }
        };

        Parser.EncodeCallback callback = new Parser.EncodeCallback() {
            @Override
            public void call(Object data) {
                if (data instanceof byte[]) {
                    self.writeBytes((byte[]) data, afterPost);
                } else if (data instanceof String) {
                    self.writeString((String) data, afterPost);
                } else {
                    // Any other encoded type is only logged and nothing is sent.
                    Timber.k("Unexpected data: %s", data);
                }
            }
        };

        Parser.encodePayload(packets, callback);
    }

    /**
     * The Runnable must be run once the request completes so writable is restored and "drain"
     * emitted.
     */
    protected abstract void writeString(String p1, Runnable p2);
    protected abstract void writeBytes(byte[] p1, Runnable p2);

    /**
     * Runs on the event thread and calls onPause only after any pending poll and any pending write
     * have finished.
     */
    public void pause(Runnable onPause) {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                final PollingTransport self = PollingTransport.this;
                self.readyState = SportBetView.ReadyState.PAUSED;

                Runnable pause = new Runnable() {
                    @Override
                    public void run() {
                        self.readyState = SportBetView.ReadyState.PAUSED;
                        onPause.run();
                    }
                };

                if (self.polling || !self.writable) {
                    // One-element array so the inner listeners can share and decrement the count;
                    // for example, polling and not writable gives 2, the first event leaves 1, the
                    // second reaches 0 and runs pause.
                    int[] total = new int[]{0};
                    if (self.polling) {
                        total[0]++;
                        self.on("pollComplete", new Emitter.Listener() {
                            @Override
                            public void call(Object... args) {
                                --total[0];
                                if (total[0] == 0) {
                                    pause.run();
                                }

                            }
                        });
                    }

                    if (!self.writable) {
                        total[0]++;
                        self.on("drain", new Emitter.Listener() {
                            @Override
                            public void call(Object... args) {
                                --total[0];
                                if (total[0] == 0) {
                                    pause.run();
                                }

                            }
                        });
                    }
                } else {
                    pause.run();
                }

            }
        });
    }

    protected String createUri() {
        Map<String, String> query = this.query;
        if (query == null) {
            query = new HashMap<String, String>();
        }

        String schema = this.secure ? "https" : "http";
        String port = "";
        if (this.timestampRequests) {
            // When this.query is non-null the timestamp is written into that same map, so the
            // entry stays on it.
            query.put(this.timestampParam, TimestampGenerator.next());
        }

        String _query = QueryString.encode(query);
        // The default port for the scheme is omitted: https with 443 or http with 80 adds nothing,
        // and a port of 0 or less also adds nothing.
        if (this.port > 0 && ("https".equals(schema) && this.port != 443
                || "http".equals(schema) && this.port != 80)) {
            port = ":" + this.port;
        }

        if (_query.length() > 0) {
            _query = "?" + _query;
        }

        // A colon in the hostname is taken as an IPv6 literal, so "::1" becomes "[::1]".
        boolean ipv6 = this.hostname.contains(":");
        return schema + "://" + (ipv6 ? "[" + this.hostname + "]" : this.hostname) + port + this.path + _query;
    }

}

/*
 * Resolves hostnames for OkHttp in three tiers: the system resolver, then dnsjava A-record queries
 * to two public servers tried in order, then fixed addresses bound to the hostname. A tier falls
 * through to the next only when it throws or yields no addresses. Every attempt logs a success or
 * failure event with the hostname through FirebaseTracker.
 */
package app.dns;

import android.os.Bundle;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.syveza.core.FirebaseTracker;

import okhttp3.Dns;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.Type;

/**
 * Fallback DNS
 *
 * <p>Delegates to system DNS first, then queries public resolvers and finally uses fixed addresses.
 */
public class FallbackDns implements Dns {
  @Override
  public List<InetAddress> lookup(String hostname) throws UnknownHostException {
    // Rejecting null here keeps it out of lookupFallback, whose contains call needs a non-null
    // hostname.
    if (hostname == null) throw new UnknownHostException("hostname == null");

    try {
      List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
      Bundle bundle = new Bundle();
      bundle.putString("value", hostname);
      FirebaseTracker.getInstance().logEventWithParams("dns_system_success", bundle);
      return addresses;
    } catch (Exception e) {
      Bundle bundle = new Bundle();
      bundle.putString("errorMsg", e.getMessage());
      bundle.putString("dnsServer", "system");
      bundle.putString("value", hostname);
      FirebaseTracker.getInstance().logEventWithParams("dns_system_failed", bundle);
      return lookupWithServers(Arrays.asList("1.1.1.1", "8.8.8.8"), hostname);
    }
  }

  /**
   * Servers are tried in list order, and the loop stops at the first one whose answer adds at
   * least one address; a server that errors or fails only logs and moves on.
   */
  public final List<InetAddress> lookupWithServers(List<String> dnsServers, String hostname) {
    List<InetAddress> addresses = new LinkedList<>();
    for (String server : dnsServers) {
      // query server for address
      try {
        SimpleResolver resolver = new SimpleResolver(server);
        Lookup lookup = new Lookup(hostname, Type.A);
        lookup.setResolver(resolver);

        lookup.run();
        if (lookup.getResult() == Lookup.SUCCESSFUL) {
          Record[] records = lookup.getAnswers();
          for (Record record : records) {
            // Only A records are requested, so answers are cast to ARecord; a failed cast lands in
            // the catch below and counts as this server failing.
            addresses.add(((ARecord) record).getAddress());
          }
          Bundle bundle = new Bundle();
          bundle.putInt("addressSize", addresses.size());
          bundle.putString("dnsServer", server);
          bundle.putString("value", hostname);
          FirebaseTracker.getInstance().logEventWithParams("dns_custom_success", bundle);
        } else {
          Bundle bundle = new Bundle();
          bundle.putString("errorMsg", lookup.getErrorString());
          bundle.putString("dnsServer", server);
          bundle.putString("value", hostname);
          FirebaseTracker.getInstance().logEventWithParams("dns_custom_failed", bundle);
        }
        // Checked after both branches, so a successful lookup with no records still tries the next
        // server.
        if (!addresses.isEmpty()) {
          break;
        }
      } catch (Exception e) {
        Bundle bundle = new Bundle();
        bundle.putString("errorMsg", e.getMessage());
        bundle.putString("dnsServer", server);
        bundle.putString("value", hostname);
        FirebaseTracker.getInstance().logEventWithParams("dns_custom_failed", bundle);
        e.printStackTrace();
      }
    }

    // Example: both servers throw or return nothing, addresses stays empty, and the fixed-address
    // tier runs.
    if (addresses.size() == 0) {
      return lookupFallback(hostname);
    } else {
      return addresses;
    }
  }

  /**
   * Chooses the fixed addresses by substring match on the hostname, checked in order, with the
   * last branch covering any other host.
   */
  public final List<InetAddress> lookupFallback(String hostname) {
    if (hostname.contains("sampleone")) {
      return resolveFallbackAddresses(hostname, "203.0.113.10", "203.0.113.11", "203.0.113.12");
    } else if (hostname.contains("sampletwo")) {
      return resolveFallbackAddresses(hostname, "203.0.113.10", "203.0.113.11", "203.0.113.12");
    } else {
      return resolveFallbackAddresses(hostname, "203.0.113.10", "203.0.113.11", "203.0.113.12");
    }
  }

  public final List<InetAddress> resolveFallbackAddresses(String hostname, String... addresses) {
    List<InetAddress> realAddresses = new LinkedList<>();
    for (String address : addresses) {
      try {
        InetAddress host = InetAddress.getByName(address);
        // getByName on an IP literal parses it without a DNS query, and getByAddress attaches the
        // requested hostname to those bytes. A literal that fails is logged and skipped, so the
        // list can be shorter or empty.
        realAddresses.add(InetAddress.getByAddress(hostname, host.getAddress()));
        Bundle bundle = new Bundle();
        bundle.putString("dnsServer", address);
        bundle.putString("value", hostname);
        FirebaseTracker.getInstance().logEventWithParams("dns_fallback_success", bundle);
      } catch (Exception e) {
        Bundle bundle = new Bundle();
        bundle.putString("errorMsg", e.getMessage());
        bundle.putString("dnsServer", address);
        bundle.putString("value", hostname);
        FirebaseTracker.getInstance().logEventWithParams("dns_fallback_failed", bundle);
      }
    }
    return realAddresses;
  }
}

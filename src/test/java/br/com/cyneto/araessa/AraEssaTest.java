/*
 * Exercises each AraEssa client call against the Servico HTTP service, which runs in the same JVM
 * on a free port, is started before any test and is stopped after all of them. One logged-in
 * client is shared by the tests, while the login test makes its own client to see the calls fail
 * before login. Error cases go through erro, which turns the RuntimeException from a failing call
 * into its message so the tests can check the wording. Expected ids, totals, distances and times
 * all derive from the sample problem in Exemplo.
 */
package br.com.cyneto.araessa;

import static org.junit.Assert.*;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/* Cada chamada do cliente contra o substituto do servico, iniciado numa porta livre */
public class AraEssaTest {

	private static HttpServer servidor;
	private static String url;
	private static AraEssa araEssa;

	@BeforeClass
	public static void iniciar() throws Exception {
		// Port 0 lets the server pick a free port, and the URL is built from the port it actually
		// got.
		servidor = Servico.iniciar( 0, "usuario", "senha" );
		url = "http://127.0.0.1:" + servidor.getAddress().getPort();
		araEssa = new AraEssa( url );
		araEssa.login( "usuario", "senha" );
	}

	@AfterClass
	public static void parar() {
		servidor.stop( 0 );
	}

	/**
	 * Returns the message of the RuntimeException the call throws and fails the test if nothing is
	 * thrown; the return null is only reached in form, since fail throws.
	 */
	private static String erro( Chamada chamada ) throws Exception {
		try {
			chamada.executar();
		} catch( RuntimeException e ) {
			return e.getMessage();
		}
		fail( "sem erro" );
		return null;
	}

	/**
	 * Lets the lambdas throw checked exceptions, which Runnable would not allow.
	 */
	interface Chamada { void executar() throws Exception; }

	@Test
	public void versao() throws Exception {
		assertEquals( "servico substituto 1.0", new AraEssa( url ).versao() );
	}

	@Test
	public void login() throws Exception {
		AraEssa outro = new AraEssa( url );
		// A fresh client with no login is refused and a wrong password is refused too; only after
		// the correct login does the same call answer "false".
		assertTrue( erro( () -> outro.existeMatrizdeDistancias( "x" ) ).contains( "passe inválido" ) );
		assertTrue( erro( () -> outro.login( "usuario", "errada" ) ).contains( "senha inválidos" ) );
		outro.login( "usuario", "senha" );
		assertEquals( "false", outro.existeMatrizdeDistancias( "x" ) );
	}

	@Test
	public void logging() throws Exception {
		// Each comma-separated module gets the level, and the answer lists them as name=LEVEL
		// joined by ", ".
		assertEquals( "teste.a=FINE, teste.b=FINE", araEssa.logging( "teste.a,teste.b", "FINE" ) );
		// The service runs in this JVM, so the logger level it set is visible here.
		assertEquals( Level.FINE, Logger.getLogger( "teste.b" ).getLevel() );
		assertTrue( erro( () -> araEssa.logging( "teste.a", "MUITO" ) ).contains( "MUITO" ) );
	}

	@Test
	public void matrizes() throws Exception {
		VO.Problema p = Exemplo.problema();
		p.params.matriz( "m1" );
		// 9 points are the cd plus the 8 clients.
		assertEquals( "matriz m1 criada com 9 pontos", araEssa.criarMatrizdeDistancias( p, 1, 1 ) );
		assertEquals( "true", araEssa.existeMatrizdeDistancias( "m1" ) );
		VO.Grupos gs = araEssa.agruparNumProbsRoutes( p, 3, 1, 1 );
		gs.params.matriz( "m2" );
		gs.naoAtendidos( new VO.Cliente[] { new VO.Cliente().id( 9L ) } );
		// 10 points are the cd, the 8 grouped clients and the one added unattended client.
		assertEquals( "matriz m2 criada com 10 pontos", araEssa.criarMatrizdeDistancias( gs, 1, 1 ) );
		assertEquals( "true", araEssa.existeMatrizdeDistancias( "m2" ) );
		araEssa.apagarMatrizdeDistancias( "m1" );
		assertEquals( "false", araEssa.existeMatrizdeDistancias( "m1" ) );
		assertTrue( erro( () -> araEssa.apagarMatrizdeDistancias( "m1" ) ).contains( "não existe" ) );
		p.params.matriz( null );
		assertTrue( erro( () -> araEssa.criarMatrizdeDistancias( p, 1, 1 ) ).contains( "sem params.matriz" ) );
	}

	@Test
	public void agruparNumProbs() throws Exception {
		VO.Grupos gs = araEssa.agruparNumProbsRoutes( Exemplo.problema(), 2, 1, 1 );
		assertEquals( 2, gs.grupos.length );
		// varredura em torno do cd: o grupo 1 fica com os clientes ao sul
		assertArrayEquals( new Long[] { 108L, 103L, 105L, 102L }, ids( gs.grupos[0] ) );
		assertEquals( "XYZ9876", gs.grupos[1].veiculo.id );
		// Clients 102, 103, 105 and 108 have first totals 110+120+140+170 = 540, and their four
		// 0.25 values give 1.
		assertArrayEquals( new Double[] { 540d, 1d }, gs.grupos[0].totais );
		assertTrue( erro( () -> araEssa.agruparNumProbsRoutes( Exemplo.problema(), 0, 1, 1 ) ).contains( "numProbs" ) );
	}

	@Test
	public void agruparTamProbs() throws Exception {
		// 8 clients in groups of at most 3 need 3 groups, and with only two vehicles the third
		// group gets none.
		VO.Grupos gs = araEssa.agruparTamProbsRoutes( Exemplo.problema(), 3, 1, 1 );
		assertEquals( 3, gs.grupos.length );
		int n = 0;
		for( VO.Grupo g : gs.grupos ) {
			assertTrue( g.clientes.length <= 3 );
			n += g.clientes.length;
		}
		assertEquals( 8, n );
		assertNull( gs.grupos[2].veiculo );
	}

	@Test
	public void roterizar() throws Exception {
		VO.Grupos gs = araEssa.agruparNumProbsRoutes( Exemplo.problema(), 2, 1, 1 );
		// One extra unattended client leaves 8 of 9 served, which is the 88.9% checked at the end.
		gs.naoAtendidos( new VO.Cliente[] { new VO.Cliente() } );
		VO.Grupos rotas = araEssa.roterizarRoutes( gs, 1, 1 );
		VO.Grupo g = rotas.grupos[0];
		// vizinho mais proximo a partir do cd
		assertArrayEquals( new Long[] { 102L, 105L, 103L, 108L }, ids( g ) );
		double km = 0, horas = 0;
		// Walks the stops and then the return leg, taken from the route total, checking that
		// cumulative km grows and summing each leg's time from the speed table.
		for( int i = 0; i <= g.clientes.length; i++ ) {
			double prox = i < g.clientes.length ? g.clientes[i].km : g.resumo.quilometragem;
			assertTrue( prox > km );
			// tabela do exemplo: ate 5 km a 20 km/h, depois a 40 km/h
			horas += ( prox - km ) / ( prox - km <= 5 ? 20 : 40 );
			km = prox;
			if( i < g.clientes.length ) assertEquals( i + 1, (int) g.clientes[i].seq );
		}
		assertEquals( horas, g.resumo.tempoTotal, 1e-9 );
		assertArrayEquals( new Double[] { 540d, 1d }, g.clientes[3].acums );
		// Slack is 100*(1000-540)/1000 = 46 against the first limit of vehicle ABC1234.
		assertEquals( 46d, g.resumo.folga, 1e-9 );
		assertEquals( 2, (int) rotas.resumo.totalCargas );
		assertEquals( 8, (int) rotas.resumo.atendidos );
		assertEquals( 1, (int) rotas.resumo.naoAtendidos );
		assertEquals( g.resumo.quilometragem + rotas.grupos[1].resumo.quilometragem, rotas.resumo.quilometragem, 1e-9 );
		assertTrue( rotas.resumo.listar().contains( "Atendimento: 88.9%" ) );
	}

	@Test
	public void janelaTxt() throws Exception {
		VO.Grupos rotas = araEssa.roterizarRoutes( araEssa.agruparNumProbsRoutes( Exemplo.problema(), 2, 1, 1 ), 1, 1 );
		String[] linhas = araEssa.janelaTxt( rotas, 40 ).split( "\n" );
		// Two group headers plus eight client lines.
		assertEquals( 10, linhas.length );
		for( String l : linhas ) assertTrue( l, l.length() <= 40 );
		assertTrue( linhas[0].startsWith( "Grupo 1 - veículo ABC1234" ) );
		// The 12-character prefix "  1    102 |" leaves at most 28 of the 40 columns for the
		// window bar.
		assertTrue( linhas[1].startsWith( "  1    102 |" ) && linhas[1].contains( "#" ) );
	}

	private static Long[] ids( VO.Grupo g ) {
		Long[] ids = new Long[g.clientes.length];
		for( int i = 0; i < ids.length; i++ ) ids[i] = g.clientes[i].id;
		return ids;
	}
}
